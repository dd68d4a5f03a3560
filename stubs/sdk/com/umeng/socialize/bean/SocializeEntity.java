package com.umeng.socialize.bean;

/**
 * Stand-in for the share SDK: the shared item's record.
 */
public class SocializeEntity {
}
