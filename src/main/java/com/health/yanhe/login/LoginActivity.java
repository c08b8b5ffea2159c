/*
 * Declares an empty login screen that adds nothing to the shared base activity.
 */
package com.health.yanhe.login;

import com.health.yanhe.BaseActivity;

public class LoginActivity extends BaseActivity {
}
