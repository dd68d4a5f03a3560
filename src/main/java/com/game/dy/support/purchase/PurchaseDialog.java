/*
 * Shows a list of payment channel buttons and acts as its own ListAdapter. Callers clear the list
 * with initChannels, add one button per channel with addChannel, then call show. Each button
 * starts its channel's payment through DYPurchaseManager and then cancels the dialog.
 */
package com.game.dy.support.purchase;

import android.app.Dialog;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dy.game.lib.R;
import com.game.dy.support.DYSupportActivity;

import java.util.ArrayList;

public class PurchaseDialog extends Dialog implements ListAdapter {

	private ArrayList channelButtons;

	private ListView listView;

	public PurchaseDialog() {
		super(DYSupportActivity.getInstance(), R.style.sgkdialog);
		setContentView(R.layout.purchasechannel_dialog);
		DYSupportActivity activity = DYSupportActivity.getInstance();
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		WindowManager.LayoutParams wlp = getWindow().getAttributes();

		// Sixty percent of the screen width, so a 1280-pixel display gives 768.
		wlp.width = (int) (width * 0.6);

		getWindow().setAttributes(wlp);

		this.channelButtons = new ArrayList();

		listView = findViewById(R.id.list);

		listView.setAdapter(this);
	}

	public final void addChannel(DYPurchaseInfo info) {
		Button b = new Button(DYSupportActivity.getInstance());
		b.setText(info.getChannelName());
		// The init call stores the channel in the listener, so each button keeps its own
		// DYPurchaseInfo.
		Button.OnClickListener cl = new Button.OnClickListener() {

			private DYPurchaseInfo info;

			public Button.OnClickListener init(DYPurchaseInfo i) {
				info = i;
				return this;
			}

			@Override
			public void onClick(View view) {
				DYPurchaseManager.notifyPayDialog(info);
				PurchaseDialog.this.cancel();
			}

		}.init(info);
		b.setOnClickListener(cl);
		channelButtons.add(b);
	}

	public final void initChannels() {
		channelButtons.clear();
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean isEmpty() {
		return channelButtons.isEmpty();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int i) {
		// Rows are not selectable; clicks are handled by the buttons themselves.
		return false;
	}

	/**
	 * Observers are never notified, so channels should be added before show.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {

	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {

	}

	@Override
	public int getCount() {
		return channelButtons.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		// Returns the prebuilt Button and ignores convertView, so each row keeps its own view and
		// listener.
		return (View) channelButtons.get(i);
	}

	@Override
	public int getItemViewType(int i) {
		return 0;
	}
}
