package com.umeng.socialize.bean;

/**
 * Stand-in for the share SDK: per-account statuses of a follow.
 */
public class MultiStatus {
}
