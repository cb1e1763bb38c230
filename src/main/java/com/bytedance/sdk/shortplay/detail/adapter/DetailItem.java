/*
 * AdItem implements this and returns the fixed value 2.
 */
package com.bytedance.sdk.shortplay.detail.adapter;

/**
 * One page of the detail pager: type 1 is an episode, type 2 a draw ad.
 */
public interface DetailItem {
    int getItemType();
}
