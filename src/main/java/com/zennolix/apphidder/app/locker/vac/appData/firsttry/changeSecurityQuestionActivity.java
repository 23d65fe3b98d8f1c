/*
 * Lets the user choose a security question from a fixed list and type an answer, then saves both
 * through SharedPrefrencesData. The caller identifies itself through the SEQURITY_CHECK_FROM
 * extra, and that value decides where submit goes. The first-time setup caller also finishes lock
 * setup and clears the task. Any other named caller returns to SettingActivity. A missing tag
 * shows an error and saves nothing.
 */
package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.activity.BaseActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.SettingActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.TopApplicationListActivity;
import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.common.myUttils;
import com.zennolix.apphidder.app.locker.vac.appData.utils.SpUtil;

import java.util.ArrayList;

public class changeSecurityQuestionActivity extends BaseActivity implements View.OnClickListener {

    public TextView tvSequrityQuestion;
    private TextView tvSubmit;
    private EditText edtAnswer;
    private ImageView ivSelectDown;
    /**
     * Filled once in InitComponant; the picker dialog and the default question both index into it.
     */
    private ArrayList<String> SequrityQuestionlist;
    /**
     * Holds the caller tag from the intent, which may end up null when the extra is absent, so the
     * submit path checks for both null and empty.
     */
    private String CheckFrom="";
    private ImageView ivBack;

    private Activity activity;
    private TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_question);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The list must exist before InitComponant runs, because InitComponant adds the questions
        // to it.
        SequrityQuestionlist =new ArrayList<>();
        activity=this;
        InitTollBar();
        InitComponant();
    }

    private void InitTollBar() {
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvTitle.setText(getString(R.string.sequrity_question));
    }

    private void InitComponant() {
        tvSequrityQuestion=findViewById(R.id.tvSequrityQuestion);
        edtAnswer=findViewById(R.id.edtAnswer);
        tvSubmit=findViewById(R.id.tvSubmit);
        ivSelectDown=findViewById(R.id.ivSelectDown);

        SequrityQuestionlist.addAll(Constant.SequrityQuestionList());
        tvSubmit.setOnClickListener(this);
        tvSequrityQuestion.setOnClickListener(this);
        ivSelectDown.setOnClickListener(this);
        Intent intent=getIntent();
        if (intent!=null)
        {
            // getStringExtra returns null when the extra is missing, which replaces the ""
            // default.
            CheckFrom=intent.getStringExtra(Constant.SEQURITY_CHECK_FROM);
        }

        String savesequrity=SharedPrefrencesData.getStringName(Constant.SEQURITY_QUESTION);
        // A question that was saved before is shown again; otherwise the first list entry is
        // shown, which would throw if Constant.SequrityQuestionList() returned an empty list.
        if (TextUtils.isEmpty(savesequrity))
        {
            tvSequrityQuestion.setText(SequrityQuestionlist.get(0));
        }else {
            tvSequrityQuestion.setText(savesequrity);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.tvSubmit:
                String sequrity_question=tvSequrityQuestion.getText().toString().trim();
                // Trimming makes an answer of only spaces count as empty, so it is rejected below.
                String sequrity_answer=edtAnswer.getText().toString().trim();
                if (TextUtils.isEmpty(sequrity_question))
                {
                    Constant.ShowCustomToast(activity,getString(R.string.select_your_security_question));
                }else if (sequrity_question.equalsIgnoreCase(getString(R.string.select_your_security_question))){
                    Constant.ShowCustomToast(activity,getString(R.string.select_your_security_question));
                }
                else if (TextUtils.isEmpty(sequrity_answer))
                {
                    Constant.ShowCustomToast(activity, getString(R.string.please_enter_sequrity));
                }else {
                    // Without a caller tag nothing is saved; the user is sent back to settings
                    // with an error toast.
                    if (CheckFrom == null || CheckFrom.equalsIgnoreCase("")){
                        Constant.ShowCustomToast(activity,getString(R.string.went_wrong));
                        startActivity(new Intent(this,SettingActivity.class));
                        finish();

                    }else if (CheckFrom.equalsIgnoreCase("SetPasswordConfirmActivity")){
                        SharedPrefrencesData.SetStringName(Constant.SEQURITY_QUESTION,sequrity_question);
                        SharedPrefrencesData.SetStringName(Constant.SEQURITY_ANSWER,sequrity_answer);
                        Constant.ShowCustomToast(activity,"Security question set successfully");
                        SharedPrefrencesData.SetPasswordDone(Constant.SETPASSWORD_DONE,"Done");
                        SpUtil.getInstance().putBoolean("app_lock_state",true);
                        myUttils.hideKeyBoard(tvSubmit,activity);
                        // NO_HISTORY keeps the list activity off the back stack once it is left,
                        // and finishAffinity closes this activity and the setup screens under it
                        // in the task, so back cannot return to setup.
                        startActivity(new Intent(activity,TopApplicationListActivity.class) .setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
                        ActivityCompat.finishAffinity(this);
                    }
                    else {
                        SharedPrefrencesData.SetStringName(Constant.SEQURITY_QUESTION,sequrity_question);
                        SharedPrefrencesData.SetStringName(Constant.SEQURITY_ANSWER,sequrity_answer);
                        Constant.ShowCustomToast(activity,"Security question set successfully");
                        myUttils.hideKeyBoard(tvSubmit,activity);
                        startActivity(new Intent(this,SettingActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
                        finish();
                    }
                }

                break;
            case R.id.tvSequrityQuestion:
            // The array keeps the list order, so the dialog index i picks the same question.
            CharSequence[] charSequenceItems = SequrityQuestionlist.toArray(new CharSequence[SequrityQuestionlist.size()]);
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The chosen text goes into the label, and submit reads the question from that
                    // label.
                    tvSequrityQuestion.setText(charSequenceItems[i]);
                    dialogInterface.dismiss();
                }
            });
           builder.show();
           break;
            case R.id.ivSelectDown:
                // The arrow forwards to the label's click, so both open the same picker.
                tvSequrityQuestion.performClick();
                break;
        }
    }

    @Override
    public void onBackPressed() {
         // Back always leads to settings, even during first-time setup, and nothing typed is
         // saved.
         startActivity(new Intent(this,SettingActivity.class));
        finish();
    }
}
