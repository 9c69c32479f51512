// Stand-in for FlycoTabLayout's CustomTabEntity: what one tab shows.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();
}
