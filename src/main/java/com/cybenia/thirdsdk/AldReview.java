/*
 * Shows a five-star rating screen for this app, with its icon and name, and then either passes a
 * high rating on or simply closes. onCreate inflates the layout, and initView wires every view.
 * The star listeners color the chosen star and those before it green and set isGoogleReview, which
 * the submit listener reads. Four or five stars lead to c.d().e; one to three stars, or no choice
 * at all, just finish. Submit also passes TRUE to j.a under ald_review_submit, the key
 * AldGoogleSDK.review checks. onWindowFocusChanged enlarges the root view when it is measured too
 * small.
 */
package com.cybenia.thirdsdk;

import a.a.a.e.g;
import a.a.a.e.j;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.cybenia.common.callback.ExtendCallBack;
import com.cybenia.user.c;

public class AldReview extends Activity implements View.OnClickListener {

    private TextView title;
    private ImageView titleIcon;
    private Button submit; //提交
    private Button cancel; //取消

    private ImageView iconImage; //app的图标
    private TextView appNameText; //app的名字
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    private TextView tipsText; //文字
    /**
     * Stays false until star 4 or 5 is tapped. Stars 1 to 3 set it back to false, so only the last
     * tap counts.
     */
    private boolean isGoogleReview;

    /**
     * Must run after setContentView, since every lookup searches that layout. Each id is the int
     * that g.a returns for type "id" and a name, and the layout has to contain all of them because
     * they are used without null checks.
     */
    private void initView() {
        title = findViewById(g.a(this, "id", "ald_review_title"));
        titleIcon = findViewById(g.a(this, "id", "ald_review_title_icon"));
        submit = findViewById(g.a(this, "id", "ald_review_submit"));
        cancel = findViewById(g.a(this, "id", "ald_review_cancel"));

        iconImage = findViewById(g.a(this, "id", "ald_review_icon"));
        appNameText = findViewById(g.a(this, "id", "ald_review_appname"));
        star1 = findViewById(g.a(this, "id", "ald_review_star1"));
        star2 = findViewById(g.a(this, "id", "ald_review_star2"));
        star3 = findViewById(g.a(this, "id", "ald_review_star3"));
        star4 = findViewById(g.a(this, "id", "ald_review_star4"));
        star5 = findViewById(g.a(this, "id", "ald_review_star5"));
        tipsText = findViewById(g.a(this, "id", "ald_review_tips"));

        // A transparent highlight keeps the clickable span from showing a colored background when
        // pressed.
        tipsText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        String str = getString(g.a(this, "string", "lp_review_tips"))+
                getString(g.a(this, "string", "lp_review_learn_more"));
        SpannableString text = new SpannableString(str);
        // Underline and color #5F6368 apply to the last four characters of the joined text; in a
        // 30-character string that is characters 26 to 29. The text must be at least four
        // characters long, or setSpan rejects the negative start.
        text.setSpan(new ClickableSpan() {
                         @Override
                         public void updateDrawState(TextPaint ds) {
                             super.updateDrawState(ds);
                             ds.setUnderlineText(true);
                             ds.setColor(Color.parseColor("#5F6368"));
                         }

                         @Override
                         public void onClick(View view) {

                         }
                     }, str.length() - 4, str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsText.setText(text);

        // The header always shows Google Play and its logo, whatever rating is chosen.
        title.setText("Google Play");
        titleIcon.setImageDrawable(getDrawable(g.a(this, "drawable", "ald_review_logo_google")));

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is written on every submit before branching, so even a low rating or
                // no rating sets it.
                j.a(AldReview.this, "ald_review_submit", Boolean.TRUE);
                if (isGoogleReview) {
                    // If onFailed fires, the screen stays open, so the user can submit again or
                    // cancel.
                    c.d().e(AldReview.this, new ExtendCallBack() {
                        @Override
                        public void onSuccess() {
                            AldReview.this.finish();
                        }

                        @Override
                        public void onFailed() {

                        }
                    });
                } else {
                    AldReview.this.finish();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AldReview.this.finish();
            }
        });

        // Each star listener restyles submit, sets the cancel text, paints the stars up to and
        // including itself green and the rest gray. For example, star 3 gives green, green, green,
        // gray, gray. Only these listeners change isGoogleReview.
        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGoogleReview = false;
                submit.setBackgroundResource(g.a(AldReview.this, "drawable", "ald_review_corner_submit_green"));
                submit.setTextColor(Color.WHITE);
                cancel.setText(g.a(AldReview.this, "string", "ald_cancel"));
                star1.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_green"));
                star2.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_gray"));
                star3.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_gray"));
                star4.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_gray"));
                star5.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_gray"));
            }
        });

        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGoogleReview = false;
                submit.setBackgroundResource(g.a(AldReview.this, "drawable", "ald_review_corner_submit_green"));
                submit.setTextColor(Color.WHITE);
                cancel.setText(g.a(AldReview.this, "string", "ald_cancel"));
                star1.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_green"));
                star2.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_green"));
                star3.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_gray"));
                star4.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_gray"));
                star5.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_gray"));
            }
        });

        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGoogleReview = false;
                submit.setBackgroundResource(g.a(AldReview.this, "drawable", "ald_review_corner_submit_green"));
                submit.setTextColor(Color.WHITE);
                cancel.setText(g.a(AldReview.this, "string", "ald_cancel"));
                star1.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_green"));
                star2.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_green"));
                star3.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_green"));
                star4.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_gray"));
                star5.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_gray"));
            }
        });

        star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Four or more stars route the submit button to c.d().e instead of just finishing.
                isGoogleReview = true;
                submit.setBackgroundResource(g.a(AldReview.this, "drawable", "ald_review_corner_submit_green"));
                submit.setTextColor(Color.WHITE);
                cancel.setText(g.a(AldReview.this, "string", "ald_cancel"));
                star1.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_green"));
                star2.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_green"));
                star3.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_green"));
                star4.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_green"));
                star5.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_gray"));
            }
        });

        star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGoogleReview = true;
                submit.setBackgroundResource(g.a(AldReview.this, "drawable", "ald_review_corner_submit_green"));
                submit.setTextColor(Color.WHITE);
                cancel.setText(g.a(AldReview.this, "string", "ald_cancel"));
                star1.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_green"));
                star2.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_green"));
                star3.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_green"));
                star4.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_green"));
                star5.setImageResource(g.a(AldReview.this, "drawable", "ald_review_star_green"));
            }
        });
    }

    @Override
    public void onClick(View view) {

        //判断点击的控件的id
        switch (view.getId()) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(g.a(this, "layout", "ald_review"));
        initView();

        // Icon and label come from the app's own ApplicationInfo. If the package cannot be found,
        // both views keep their layout defaults.
        PackageManager packageManager = getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = packageManager.getApplicationInfo(getPackageName(), 0);
            Drawable appIcon = ai.loadIcon(packageManager);
            iconImage.setImageDrawable(appIcon);
            String appName = (String) ai.loadLabel(packageManager);
            appNameText.setText(appName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        PercentRelativeLayout rootView = findViewById(g.a(this, "id", "ald_review_root_view"));

        // Runs on every focus change, both gain and loss. When the measured root is 500 px or
        // shorter, including 0 before layout, heightPercent becomes 500 divided by the display
        // height; on a 2000 px display that is 0.25. The percent is taken of the parent's height,
        // so the result is 500 px only when the parent spans the display.
        if (rootView.getHeight() <= 500) {
            PercentRelativeLayout.LayoutParams lp = (PercentRelativeLayout.LayoutParams) rootView.getLayoutParams();
            PercentLayoutHelper.PercentLayoutInfo info = lp.getPercentLayoutInfo();
            info.heightPercent = 500.0f / getResources().getDisplayMetrics().heightPixels; // 重新设置布局参数
            Log.d("重新设置布局参数", String.valueOf(info.heightPercent));
            rootView.setLayoutParams(lp);
            rootView.requestLayout(); //通知父视图重新测量子视图。
        }
        Log.d("rootView.getHeight()", String.valueOf(rootView.getHeight()));
    }

}
