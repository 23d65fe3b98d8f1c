package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;

import java.io.IOException;
import java.io.InputStream;

/**
 * The 4-digit PIN pad shared by the PIN screens: the typed digits are kept in the hidden
 * tvFillPin, their count in NumberOfFill, and the boxes show how many are in. Each screen hands
 * its own key handler to SetPinKeyListener.
 */
public class BasePinActivity extends BaseActivity {
    public Activity activity;
    public TextView tvFillPin, tvPinStatus;
    public int NumberOfFill = 0;
    public String FirstPin = "";
    public ImageView ivPinBg;
    private ImageView[] ivPinBox;
    private final int[] PinKeys = {R.id.tvKey0, R.id.tvKey1, R.id.tvKey2, R.id.tvKey3, R.id.tvKey4,
            R.id.tvKey5, R.id.tvKey6, R.id.tvKey7, R.id.tvKey8, R.id.tvKey9, R.id.tvPinDelete};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.FullScreenActivity(this);
        setContentView(R.layout.activity_pin_lock);
        activity = this;
        tvFillPin = findViewById(R.id.tvFillPin);
        tvPinStatus = findViewById(R.id.tvPinStatus);
        ivPinBg = findViewById(R.id.ivPinBg);
        ivPinBox = new ImageView[]{findViewById(R.id.ivPin1), findViewById(R.id.ivPin2),
                findViewById(R.id.ivPin3), findViewById(R.id.ivPin4)};

        // The saved theme's own image from assets/themes, as ThemeActivity lists it; theme7 when
        // no theme is saved or its file is missing.
        try (InputStream is = getAssets().open("themes/" + Constant.getThemeName() + ".png")) {
            ivPinBg.setImageDrawable(Drawable.createFromStream(is, null));
        } catch (IOException e) {
            ivPinBg.setImageResource(R.drawable.theme7);
        }
    }

    public void SetPinKeyListener(View.OnClickListener listener) {
        for (int id : PinKeys) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * Adds the pressed digit to tvFill (at most 4) or drops its last one on delete, shows the count
     * in the boxes and returns the new count.
     */
    public int FillPin(View view, TextView tvFill, int count) {
        if (view.getId() == R.id.tvPinDelete) {
            if (count > 0) {
                count--;
                tvFill.setText(tvFill.getText().subSequence(0, count));
            }
        } else if (count < 4) {
            tvFill.append(((TextView) view).getText());
            count++;
        }
        for (int i = 0; i < ivPinBox.length; i++) {
            ivPinBox[i].setImageResource(i < count ? R.drawable.ic_check_fill : R.drawable.ic_check_unfill);
        }
        return count;
    }

    /** True when this key filled the 4th digit of tvFillPin. */
    public boolean FillPin(View view) {
        int before = NumberOfFill;
        NumberOfFill = FillPin(view, tvFillPin, NumberOfFill);
        return before < 4 && NumberOfFill == 4;
    }

    /**
     * New PIN typed twice: the first full code is kept and the pad is cleared for the second.
     * Returns 1 when the second equals the first, 2 when it differs, else 0.
     */
    public int ConfirmPin(View view) {
        if (!FillPin(view)) {
            return 0;
        }
        String pin = tvFillPin.getText().toString();
        if (FirstPin.equals("")) {
            FirstPin = pin;
            tvFillPin.setText("");
            NumberOfFill = 0;
            FillUnFillOasswordBoxAllClear();
            tvPinStatus.setText(getString(R.string.pin_enter_to_confirm));
            return 0;
        }
        return FirstPin.equals(pin) ? 1 : 2;
    }

    public void FillUnFillOasswordBoxAllClear() {
        for (ImageView box : ivPinBox) {
            box.setImageResource(R.drawable.ic_check_unfill);
        }
    }
}
