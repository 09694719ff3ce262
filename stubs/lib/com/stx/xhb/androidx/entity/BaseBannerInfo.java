// Stand-in for XBanner's com.stx.xhb.androidx.entity.BaseBannerInfo (library not served on Maven Central):
// the entry of a banner, its image and its title.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
