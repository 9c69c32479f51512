// Stand-in for Banner 1.4's OnBannerListener: told which page the user tapped.
package com.youth.banner.listener;

public interface OnBannerListener {

    void onBannerClick(int position);
}
