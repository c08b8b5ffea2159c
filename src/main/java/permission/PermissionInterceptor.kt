package permission

import com.hjq.permissions.OnPermissionInterceptor

/** The app's plain permission step: asks the platform straight away. */
class PermissionInterceptor : OnPermissionInterceptor
