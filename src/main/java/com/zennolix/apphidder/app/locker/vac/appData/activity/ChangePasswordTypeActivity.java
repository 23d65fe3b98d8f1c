package com.zennolix.apphidder.app.locker.vac.appData.activity;

public class ChangePasswordTypeActivity extends BaseActivity {
}
