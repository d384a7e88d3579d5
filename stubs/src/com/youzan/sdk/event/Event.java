// Stand-in for the Youzan shop SDK's page event (what a YouzanClient subscribes to).
package com.youzan.sdk.event;

public interface Event {
}
