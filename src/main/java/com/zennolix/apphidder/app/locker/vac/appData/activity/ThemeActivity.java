/*
 * Lets the user pick a lock-screen theme from the images in the assets "themes" folder, and saves
 * the chosen theme name through SharedPrefrencesData. onCreate fills rvTheme with one ThemModel
 * per asset and marks the stored theme as selected; taps come back through ClickTheme, which sets
 * Position. Indexes 8 to 15 open a separate setup activity with request code 801 when the lock
 * type is PIN. Other indexes open a preview panel whose apply button checks that the theme fits
 * the current lock type. The accepted paths shown here end in CallSetDone, which saves the name at
 * Position and resets every entry's selected flag.
 */
package com.zennolix.apphidder.app.locker.vac.appData.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.apphidder.app.locker.vac.Glob;
import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.adapter.ThemeAdapter;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.model.ThemModel;
import com.zennolix.apphidder.app.locker.vac.appData.themesphotoset.Heart_Activity;
import com.zennolix.apphidder.app.locker.vac.appData.themesphotoset.LockActivity_Round;
import com.zennolix.apphidder.app.locker.vac.appData.themesphotoset.LockActivity_WithoutRound;
import com.zennolix.apphidder.app.locker.vac.appData.themesphotoset.New_Face_Theme_Activity;
import com.zennolix.apphidder.app.locker.vac.appData.themesphotoset.Round_Round_Activity;
import com.zennolix.apphidder.app.locker.vac.appData.themesphotoset.Them6;
import com.zennolix.apphidder.app.locker.vac.appData.themesphotoset.Theme7;
import com.zennolix.apphidder.app.locker.vac.appData.themesphotoset.Theme8;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class ThemeActivity extends BaseActivity implements ThemeAdapter.SetThem, View.OnClickListener {
   public ImageView ivBack;
   public TextView ivClose;
   public TextView tvTitle;
   public RecyclerView rvTheme;
   /**
    * Request code 100 for SetPatternActivity; onActivityResult handles it apart from 801, the code
    * used by the theme setup screens.
    */
   public int BACk_CODE_LOCK_TYPE = 100;


   private ImageView ivThemeBg;
   public Activity activity;
   /**
    * One entry per asset file, in the number-sorted order, so an index here is the adapter
    * position that ClickTheme receives.
    */
   private ArrayList<ThemModel> themModels;
   private ThemeAdapter themeAdapter;
   private LinearLayout llDisplaySingleTheme;
   private TextView tvThemeAppliedOrApply;
   /**
    * Index into themModels shared by ClickTheme, CallApplyPress, CallApplyOrAppliedTheme and
    * CallSetDone; it must be set before any of the last three run, or they read entry 0.
    */
   private int Position = 0;

   /**
    * The "Hits" file holds only the "themepatterndone" flag in this class; the theme name and the
    * lock type are kept through SharedPrefrencesData.
    */
   SharedPreferences sharedPreferences;
   SharedPreferences.Editor editor;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_theme);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
      sharedPreferences = getSharedPreferences("Hits", Context.MODE_PRIVATE);
      editor = sharedPreferences.edit();

      activity = this;
      // Both init calls must come before the flag check, because CallSetDone reads themModels,
      // themeAdapter and llDisplaySingleTheme.
      InitTollBar();
      InitComponant();

      String themePatternDone = sharedPreferences.getString("themepatterndone", "");
      if (themePatternDone.equals("yes")){
        // The flag is cleared first so the pattern switch and theme save run once and not on every
        // later onCreate.
        editor.putString("themepatterndone","");
        editor.apply();
        editor.commit();
         String Password_PATTERNLOCK = getString(R.string.password_type_pattern_lock);
         SharedPrefrencesData.SetAllPasswordSet(Password_PATTERNLOCK, Password_PATTERNLOCK);
         SharedPrefrencesData.SetPasswordType(Constant.LOCK_TYPE, Password_PATTERNLOCK);
         // Glob.themepos must be a valid index into the list just built, since CallSetDone calls
         // themModels.get(Position) with it.
         Position = Glob.themepos;
        CallSetDone();
      }else {
        if (themePatternDone.equals("no")){
        }
      }
   }

   private void InitComponant() {
      themModels = new ArrayList<>();
      rvTheme = findViewById(R.id.rvTheme);
      llDisplaySingleTheme = findViewById(R.id.llDisplaySingleTheme);
      ivClose = findViewById(R.id.ivClose);
      ivThemeBg = findViewById(R.id.ivThemeBg);
      tvThemeAppliedOrApply = findViewById(R.id.tvThemeAppliedOrApply);

      ivClose.setOnClickListener(this);
      tvThemeAppliedOrApply.setOnClickListener(this);

      Constant.RecyclerViewGridLayout(activity, rvTheme, 3);

      String ThemeName = SharedPrefrencesData.getThemeName(Constant.THEME_NAME);
      // With no stored theme, "theme7" is saved as the default, so the name compared below is
      // never empty.
      if (ThemeName.equalsIgnoreCase("")) {
         SharedPrefrencesData.SetThemName(Constant.THEME_NAME, "theme7");
         ThemeName = SharedPrefrencesData.getThemeName(Constant.THEME_NAME);
      }
      try {
         String[] files = getAssets().list("themes");
         // The assets list comes in string order (theme1, theme10, ..., theme2); shorter names
         // first puts it in number order, theme1 to theme16.
         Arrays.sort(files, (a, b) -> a.length() != b.length() ? a.length() - b.length() : a.compareTo(b));
         for (String file : files) {
            InputStream is = this.getResources().getAssets().open("themes/" + file);
            Log.e("FileName", file.substring(0, file.lastIndexOf(".")));
            // The name is the file name up to its last dot, e.g. "theme3.png" gives "theme3"; a
            // file with no dot makes substring throw. The third argument is true only for the file
            // whose name matches the stored theme, ignoring case.
            themModels.add(new ThemModel(file.substring(0, file.lastIndexOf(".")), Drawable.createFromStream(is, null), file.substring(0, file.lastIndexOf(".")).equalsIgnoreCase(ThemeName)));
            is.close();
         }
         // The adapter is created only for a non-empty list, which is why CallSetDone checks
         // themeAdapter for null.
         if (themModels.size() > 0) {
            themeAdapter = new ThemeAdapter(activity, themModels);
            themeAdapter.RegisterInterface(this);
            rvTheme.setAdapter(themeAdapter);
         }
         // Theme names from "theme9" to "theme16" map to list indexes 8 to 15 of the number-sorted
         // list; a missing or extra file throws IndexOutOfBoundsException here, and IOException
         // alone is caught.
         switch (SharedPrefrencesData.getThemeName(Constant.THEME_NAME)) {
            case "theme9":
               themModels.get(8).setSelected(true);
               break;
            case   "theme10":
               themModels.get(9).setSelected(true);
               break;
            case   "theme11":
               themModels.get(10).setSelected(true);
               break;
            case   "theme12":
               themModels.get(11).setSelected(true);
               break;
            case   "theme13":
               themModels.get(12).setSelected(true);
               break;
            case   "theme14":
               themModels.get(13).setSelected(true);
               break;
            case   "theme15":
               themModels.get(14).setSelected(true);
               break;
            case   "theme16":
               themModels.get(15).setSelected(true);
               break;
         }
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   private void InitTollBar() {
      ivBack = findViewById(R.id.ivBack);
      tvTitle = findViewById(R.id.tvTitle);
      ivBack.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
           onBackPressed();
         }
      });
      tvTitle.setText(getString(R.string.theme));
   }

   @Override
   public void ClickTheme(int pos) {
      // With an empty list no adapter is set, so this guard only matters if the interface is
      // called anyway.
      if (themModels.size() > 0) {
         Position = pos;
         // Indexes 8 to 15 (theme9 to theme16) open their own setup screen with request code 801,
         // and only while the lock type is PIN; with another lock type a toast is shown and
         // nothing is saved. Example: pos 8 opens LockActivity_Round, and a RESULT_OK then saves
         // "theme9".
         if (pos == 8) {
            String pinLock = getString(R.string.password_type_pin_lock);
            if(SharedPrefrencesData.getPasswordType(Constant.LOCK_TYPE).equalsIgnoreCase(pinLock)){
               startActivityForResult(new Intent(this,
                       LockActivity_Round.class),801);
            }else {
               Toast.makeText(this, "Please Change First Password Type : Pattern To PIN In Setting", Toast.LENGTH_LONG).show();
            }

         } else if (pos == 9) {
            String pinLock = getString(R.string.password_type_pin_lock);
            if(SharedPrefrencesData.getPasswordType(Constant.LOCK_TYPE).equalsIgnoreCase(pinLock)){

               startActivityForResult( new Intent(this, LockActivity_WithoutRound.class),801);
            }else {
               Toast.makeText(this, "Please Change First Password Type : Pattern To PIN In Setting", Toast.LENGTH_LONG).show();
            }

         } else if (pos == 10) {
            String pinLock = getString(R.string.password_type_pin_lock);
            if(SharedPrefrencesData.getPasswordType(Constant.LOCK_TYPE).equalsIgnoreCase(pinLock)) {
               startActivityForResult( new Intent(this, New_Face_Theme_Activity.class),801);
            }else {
               Toast.makeText(this, "Please Change First Password Type : Pattern To PIN In Setting", Toast.LENGTH_LONG).show();
            }

         }else if (pos == 11) {
            String pinLock = getString(R.string.password_type_pin_lock);
            if(SharedPrefrencesData.getPasswordType(Constant.LOCK_TYPE).equalsIgnoreCase(pinLock)) {
               startActivityForResult( new Intent( this, Heart_Activity.class),801);
            }else {
               Toast.makeText(this, "Please Change First Password Type : Pattern To PIN In Setting", Toast.LENGTH_LONG).show();
            }
         } else if (pos == 12) {
            String pinLock = getString(R.string.password_type_pin_lock);
            if(SharedPrefrencesData.getPasswordType(Constant.LOCK_TYPE).equalsIgnoreCase(pinLock)) {
               startActivityForResult(new Intent(this, Round_Round_Activity.class),801);
            }else {
               Toast.makeText(this, "Please Change First Password Type : Pattern To PIN In Setting", Toast.LENGTH_LONG).show();
            }
         } else if (pos == 13) {
            String pinLock = getString(R.string.password_type_pin_lock);
            if(SharedPrefrencesData.getPasswordType(Constant.LOCK_TYPE).equalsIgnoreCase(pinLock)) {
               startActivityForResult(new Intent(this, Them6.class),801);
            }else {
               Toast.makeText(this, "Please Change First Password Type : Pattern To PIN In Setting", Toast.LENGTH_LONG).show();
            }
         } else if (pos == 14) {
            String pinLock = getString(R.string.password_type_pin_lock);
            if(SharedPrefrencesData.getPasswordType(Constant.LOCK_TYPE).equalsIgnoreCase(pinLock)) {
               startActivityForResult(new Intent(this, Theme7.class),801);
            }else {
               Toast.makeText(this, "Please Change First Password Type : Pattern To PIN In Setting", Toast.LENGTH_LONG).show();
            }
         } else if (pos == 15) {
            String pinLock = getString(R.string.password_type_pin_lock);
            if(SharedPrefrencesData.getPasswordType(Constant.LOCK_TYPE).equalsIgnoreCase(pinLock)) {
               startActivityForResult(new Intent(this, Theme8.class),801);
            }else {
               Toast.makeText(this, "Please Change First Password Type : Pattern To PIN In Setting", Toast.LENGTH_LONG).show();
            }
         }else {
            // Any other index opens the preview panel; nothing is saved until its apply button is
            // pressed.
            llDisplaySingleTheme.setVisibility(View.VISIBLE);
            CallApplyOrAppliedTheme();
         }
      }
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         // The close button only hides the preview panel and leaves Position as the last tapped
         // index.
         case R.id.ivClose:
            llDisplaySingleTheme.setVisibility(View.GONE);
            break;
         case R.id.tvThemeAppliedOrApply:
            CallApplyPress();
            break;

      }
   }

   private void CallApplyPress() {
      // Sets the same preview image again before the lock-type check, so the panel shows the theme
      // whether or not it is accepted.
      ivThemeBg.setImageDrawable(themModels.get(Position).getThemeBg());
      Log.e("ThemeName", SharedPrefrencesData.getThemeName(Constant.THEME_NAME) + " FileName Click==>" + themModels.get(Position).getThemeName());

      String Password_PATTERNLOCK = getString(R.string.password_type_pattern_lock);
      String Password_PINLOCK = getString(R.string.password_type_pin_lock);

      // A pattern lock accepts only theme4, theme5, theme6 and theme8; any other name shows a
      // toast and saves nothing.
      if (SharedPrefrencesData.getPasswordType(Constant.LOCK_TYPE).equalsIgnoreCase(Password_PATTERNLOCK)){
         if (themModels.get(Position).getThemeName().equals("theme6")
                 || themModels.get(Position).getThemeName().equals("theme4")
                 || themModels.get(Position).getThemeName().equals("theme5")
                 || themModels.get(Position).getThemeName().equals("theme8")){
            CallSetDone();
         }else{
            Toast.makeText(this, "Please Change First Password Type : Pattern To PIN In Setting", Toast.LENGTH_LONG).show();
         }
      }else if (SharedPrefrencesData.getPasswordType(Constant.LOCK_TYPE).equalsIgnoreCase(Password_PINLOCK)){
         if (themModels.get(Position).getThemeName().equals("theme1")
                 || themModels.get(Position).getThemeName().equals("theme2")
                 || themModels.get(Position).getThemeName().equals("theme3")
                 || themModels.get(Position).getThemeName().equals("theme7")
                 || themModels.get(Position).getThemeName().equals("theme9")
                 || themModels.get(Position).getThemeName().equals("theme10")
                 || themModels.get(Position).getThemeName().equals("theme11")
                 || themModels.get(Position).getThemeName().equals("theme12")
                 || themModels.get(Position).getThemeName().equals("theme13")
                 || themModels.get(Position).getThemeName().equals("theme14")
                 || themModels.get(Position).getThemeName().equals("theme15")
                 || themModels.get(Position).getThemeName().equals("theme16")){
            CallSetDone();
         }else{
            Toast.makeText(this, "Please Change First Password Type : PIN To Pattern In Setting", Toast.LENGTH_LONG).show();
         }
      }
   }

   private void CallSetDone() {
      String ThemeName = SharedPrefrencesData.getThemeName(Constant.THEME_NAME);
      String FileName = themModels.get(Position).getThemeName();

      // An already applied theme only shows a toast; otherwise the name at Position becomes the
      // stored theme name. In both cases the flags below are reset.
      if (ThemeName.equalsIgnoreCase(FileName)) {
         Constant.ShowCustomToast(activity, getString(R.string.applay_alredy_theme));
      } else {
         SharedPrefrencesData.SetThemName(Constant.THEME_NAME, FileName);
      }
      ThemeName = SharedPrefrencesData.getThemeName(Constant.THEME_NAME);
      // Every entry is reset so that only the entries whose name equals the stored one, ignoring
      // case, stay selected, replacing the flags set when the list was built.
      for (int i = 0; i < themModels.size(); i++) {
         if (themModels.get(i).getThemeName().equalsIgnoreCase(ThemeName)) {
            themModels.get(i).setSelected(true);
         } else {
            themModels.get(i).setSelected(false);
         }
      }
      // The panel is hidden only when an adapter exists, i.e. when the list had at least one
      // entry.
      if (themeAdapter != null) {
         themeAdapter.notifyDataSetChanged();
         llDisplaySingleTheme.setVisibility(View.GONE);
      }
   }

   @Override
   public void onBackPressed() {
      // Back first closes an open preview panel; only a second press leaves, by starting
      // HomeActivity and finishing this screen.
      if (llDisplaySingleTheme.getVisibility() == View.VISIBLE) {
         llDisplaySingleTheme.setVisibility(View.GONE);
      } else {
         startActivity(new Intent(this,HomeActivity.class));
         finish();

      }
   }

   private void CallApplyOrAppliedTheme() {
      String ThemeName = SharedPrefrencesData.getThemeName(Constant.THEME_NAME);
      Log.e("my1theme","CallApplyOrAppliedTheme: "+ThemeName);
      String FileName = themModels.get(Position).getThemeName();
      Log.e("my2theme","CallApplyOrAppliedTheme: "+FileName);

      ivThemeBg.setImageDrawable(themModels.get(Position).getThemeBg());
      // The button reads "applied" when the previewed entry matches the stored theme, ignoring
      // case, and "apply" otherwise; pressing it goes to CallApplyPress in either case.
      if (ThemeName.equalsIgnoreCase(FileName)) {
         tvThemeAppliedOrApply.setText(getString(R.string.appliyed));
      } else {
         tvThemeAppliedOrApply.setText(getString(R.string.apply));
      }
   }

   public void SelectFirstTimePattern(String Message, final String ThemeName) {
      // The dialog cannot be dismissed by back or an outside tap, so the user must answer YES or
      // NO.
      AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
      alertDialog.setTitle(getString(R.string.app_name_final));
      alertDialog.setMessage(Message);
      alertDialog.setCancelable(false);
      alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();

            // The theme name goes to SetPatternActivity as the "ThemeName" extra; the result comes
            // back with request code BACk_CODE_LOCK_TYPE (100).
            startActivityForResult(new Intent(activity, SetPatternActivity.class).putExtra("ThemeName", ThemeName), BACk_CODE_LOCK_TYPE);

         }
      });
      alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // NO saves the theme at Position without setting a pattern or changing the lock type.
            CallSetDone();
         }
      });
      AlertDialog alert = alertDialog.create();
      alert.show();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      // After a pattern has been set, the lock type is switched to
      // pattern before the theme is saved, so CallApplyPress would afterwards accept only the
      // pattern themes.
      if(resultCode == RESULT_OK && requestCode == BACk_CODE_LOCK_TYPE){


         Log.e("Done", "Yes");
         String Password_PATTERNLOCK = getString(R.string.password_type_pattern_lock);
         SharedPrefrencesData.SetAllPasswordSet(Password_PATTERNLOCK, Password_PATTERNLOCK);
         SharedPrefrencesData.SetPasswordType(Constant.LOCK_TYPE, Password_PATTERNLOCK);

         CallSetDone();
      }else if ((resultCode == RESULT_OK && requestCode == 801)){


         CallSetDone();
      }
   }

}
