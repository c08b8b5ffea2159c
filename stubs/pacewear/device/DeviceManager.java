package device;

import com.pacewear.PaceCmdQueue;
import com.pacewear.protocal.ProtocalImpl;
import command.DeviceCommandSender;

/**
 * Stand-in for the Pacewear SDK's device manager (the SDK is not served): the one watch the SDK
 * talks to, its protocol and its history command queue, both over the app's watch link.
 */
public final class DeviceManager {
    public static final class DeviceInstance {
        public static final DeviceInstance instance = new DeviceInstance();

        public final ProtocalImpl protocol = new ProtocalImpl();
        public final PaceCmdQueue commandQueue = new PaceCmdQueue(protocol);

        public boolean isConnected() {
            return DeviceCommandSender.INSTANCE.isConnected();
        }
    }
}
