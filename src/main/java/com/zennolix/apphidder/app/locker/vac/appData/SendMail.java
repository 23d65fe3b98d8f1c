/*
 * Fetches the URL given to the constructor with an HTTP GET while a spinner blocks the screen,
 * then reports the outcome. AsyncTask runs onPreExecute on the UI thread, doInBackground on a
 * worker, and onPostExecute back on the UI thread. That order makes the Sent flag written by the
 * worker visible when onPostExecute reads it.
 */
package com.zennolix.apphidder.app.locker.vac.appData;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class SendMail extends AsyncTask<String, Void, Void> {
    ProgressDialog progress;
    Activity activity;
    String Content;  // Content Of the Web Page
    /**
     * Stays false unless execute returns without throwing.
     */
    boolean Sent = false;
    HttpClient Client = new DefaultHttpClient();
    private String url = null;
    Button dntanswer;
    TextView tvCheckMail;

    public SendMail(Activity ctx, String url, Button dntanswer, TextView tvCheckMail) {
        this.activity = ctx;
        this.url = url;
        this.dntanswer = dntanswer;
        this.tvCheckMail = tvCheckMail;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progress = new ProgressDialog(activity);
        progress.setMessage("Please Wait Sending Email...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(false);
        // The dialog can't be cancelled, so it stays up until onPostExecute dismisses it.
        progress.setCancelable(false);
        progress.show();
    }

    @Override
    public Void doInBackground(String... params) {
        try {

            HttpGet request = new HttpGet(url);
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            // BasicResponseHandler throws for status codes of 300 or above, so such responses skip
            // setting Sent.
            Content = Client.execute(request, responseHandler);
            Sent = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only a request that went through hides the button and shows the check text; a failed one
     * leaves them and says so.
     */
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        progress.dismiss();
        if (!Sent) {
            Toast.makeText(activity, "Mail not sent, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        dntanswer.setVisibility(View.GONE);
        tvCheckMail.setVisibility(View.VISIBLE);
        Toast.makeText(activity, "Mail sent successfully", Toast.LENGTH_SHORT).show();

    }
}
