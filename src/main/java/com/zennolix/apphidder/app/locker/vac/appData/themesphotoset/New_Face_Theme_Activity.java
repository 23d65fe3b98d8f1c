package com.zennolix.apphidder.app.locker.vac.appData.themesphotoset;

import com.zennolix.apphidder.app.locker.vac.appData.activity.BaseActivity;

public class New_Face_Theme_Activity extends BaseActivity {
}
