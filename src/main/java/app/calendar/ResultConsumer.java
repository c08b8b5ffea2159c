package app.calendar;

import android.app.Activity;
import android.view.View;

import app.net.WebSocketManager;
import cn.jiguang.api.utils.JCollectionAuth;
import com.health.yanhe.MainActivity;
import com.health.yanhe.router.ActivityRouter;
import io.reactivex.functions.Consumer;
import logging.Logger3;
import scan.BleScanDevice;

/**
 * Index 0 expects a Boolean; any other index expects a BleScanDevice. Another type throws
 * ClassCastException, and a null Boolean throws NullPointerException on unboxing. As a click
 * listener (INSTANCE, the refuse button of MainActivity's updated-agreement dialog) it turns data
 * collection and routing off and closes the screen, as refusing on the splash does.
 */
public final class ResultConsumer implements Consumer<Object>, View.OnClickListener {
    public final int index;

    public ResultConsumer(int index) {
        this.index = index;
    }

    public static final ResultConsumer syncFlagConsumer = new ResultConsumer(0);
    public static final ResultConsumer logConsumer = new ResultConsumer(1);
    public static final ResultConsumer INSTANCE = new ResultConsumer(2);

    @Override
    public void onClick(View view) {
        JCollectionAuth.setAuth(view.getContext().getApplicationContext(), false);
        ActivityRouter.enabled = false;
        if (view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).finish();
        }
    }

    @Override
    public void accept(Object result) {
        switch (index) {
            case 0: {
                boolean booleanValue = (Boolean) result;
                int classInit = MainActivity.classInit;
                if (booleanValue) {
                    // Only the singleton lookup runs when the flag is true. The reference is not
                    // used further.
                    WebSocketManager manager = WebSocketManager.InstanceHolder.INSTANCE;
                }
                break;
            }
            default: {
                BleScanDevice device = (BleScanDevice) result;
                Logger3.tag("ResultConsumer").log(device);
                break;
            }
        }
    }
}
