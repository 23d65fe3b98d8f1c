package com.zennolix.apphidder.app.locker.vac.appData.themesphotoset;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.activity.BaseActivity;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shared screen of the photo themes: shows the theme image from assets/themes; Apply returns
 * RESULT_OK, back returns RESULT_CANCELED. Each subclass names its theme.
 */
public abstract class PhotoThemeActivity extends BaseActivity implements View.OnClickListener {
    public Activity activity;
    public ImageView ivBack, ivPhotoTheme;
    public TextView tvTitle, tvApplyPhotoTheme;

    public abstract String GetThemeName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_theme);
        Constant.FullScreenActivity(this);
        activity = this;
        InitTollBar();
        InitComponant();
    }

    private void InitTollBar() {
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        ivBack.setOnClickListener(this);
        tvTitle.setText(getString(R.string.theme) + " " + GetThemeName().substring(5));
    }

    private void InitComponant() {
        ivPhotoTheme = findViewById(R.id.ivPhotoTheme);
        tvApplyPhotoTheme = findViewById(R.id.tvApplyPhotoTheme);
        tvApplyPhotoTheme.setOnClickListener(this);
        try (InputStream is = getAssets().open("themes/" + GetThemeName() + ".png")) {
            ivPhotoTheme.setImageDrawable(Drawable.createFromStream(is, null));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvApplyPhotoTheme:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
