package com.fennotix.android.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast this receiver gets starts MainService, whatever its action.
        context.startService(new Intent(context, MainService.class));
    }


}
