/*
 * Performs blocking HTTP GET and POST calls through Apache HttpClient types. sendHttpRequest picks
 * GET or POST from isGet, and each helper builds the request and copies the caller's header map
 * onto it. The helper executes the request through a DYHttpRequest tied to the current
 * DYSupportActivity and reads the whole body into memory. Any exception is printed and swallowed.
 * A response object is still returned, with code set to 200 only when execution and the body read
 * both finished. Only the GET path records response headers.
 */
package com.game.dy.support;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;

public class DYHttpConnection
{
    
    /**
     * For GET calls the content argument is ignored.
     */
    public static DYHttpResponse sendHttpRequest(String url, HashMap headers, byte[] content, boolean isGet)
    {
        DYHttpResponse response = null;
        if (isGet) {
            response = sendGetRequest(url, headers);
        }else {
            response = sendPostRequest(url, headers, content);
        }
        // Both helpers return a fresh object, so this turns a failed call's null body into an
        // empty array and callers can read data without a null check.
        if (response!=null && response.data==null) {
			response.data=new byte[0];
		}
        return response;
    }
    
    public static DYHttpResponse sendGetRequest(String url, HashMap headers)
    {
        DYHttpResponse response = new DYHttpResponse();
        try {
            HttpGet get = new HttpGet(url);
            if (headers!=null) {
                // Keys and values are cast to String, so a non-String entry throws
                // ClassCastException inside the try, and the request is abandoned with code left
                // unset.
                for (Iterator i = headers.keySet().iterator(); i.hasNext();) {
                    String key = (String)i.next();
                    get.addHeader(key, (String)headers.get(key));
                }
            }
            // Needs DYSupportActivity.onCreate to have run, since getInstance is null before that.
            DYHttpRequest	request	=	DYHttpRequest.getNewInstance(DYSupportActivity.getInstance());
            HttpResponse res    	=	request.execute(get);
            // The full entity is buffered, so memory use grows with the response size.
            byte[] tmpData      	=	EntityUtils.toByteArray(res.getEntity());
            Header[] headerArray    =	res.getAllHeaders();
            if(headerArray != null) {
                // flattened as name, value, name, value, ...
                String[] headersTmp = new String[2 * headerArray.length];
                // For example, headers A:1 and B:2 become {"A","1","B","2"}, with the name at
                // index 2i and the value at 2i+1.
                for(int i = 0; i < headerArray.length; i++) {
                    int j = 2 * i;
                    Header header = headerArray[i];
                    headersTmp[j] = header.getName();
                    headersTmp[j + 1] = header.getValue();
                }
                response.headers = headersTmp;
            }
            response.data = tmpData;
            // 200 is set whenever the call completes, whatever status the server actually sent.
            response.code = 200;
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return response;
    }
    
    public static DYHttpResponse sendPostRequest(String url, HashMap headers, byte[] content) {
        DYHttpResponse response=new DYHttpResponse();
        try {
            // The content array becomes the raw POST body with no content type, unless the header
            // map supplies one.
            ByteArrayEntity entity=new ByteArrayEntity(content);
            HttpPost post=new HttpPost(url);
            post.setEntity(entity);
            if(headers!=null){
                for (Iterator i = headers.keySet().iterator(); i.hasNext();) {
                    String key = (String)i.next();
                    post.addHeader(key,(String) headers.get(key));
                }
            }
            DYHttpRequest wrapper=DYHttpRequest.getNewInstance(DYSupportActivity.getInstance());
            HttpResponse res=wrapper.execute(post);
            // Response headers are not copied on this path, so response.headers stays unset.
            response.data=EntityUtils.toByteArray(res.getEntity());
            response.code = 200;
        }catch (Exception e) {
			e.printStackTrace();
		}
    	return  response;
    }
    
}
