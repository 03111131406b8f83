/*
 * Lets a user report the outcome of a bidding round for one ad. A caller supplies an IBiddingAd
 * through setBiddingAd, which also fills in its price and price level. The radio group switches
 * the form between win and loss, and the button sends the matching notification with the typed
 * price and closes the dialog. setBiddingAd must be called before the button is pressed, since
 * sending goes straight to that object.
 */
package com.belberex.template.vivo.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.belberex.template.vivo.R;

public class BiddingAdExchangeDialog extends AppCompatDialog {
    private IBiddingAd mBiddingAd;
    private final Spinner mSpinner;
    private final TextView mTvAdPrice;
    private final TextView mTvPriceLevel;
    private final RadioGroup mRadioGroup;
    private final EditText mEtInput;
    private final Button mBtnShowAd;
    /**
     * Display strings for the spinner; their positions map to reason codes in sendBiddingResult,
     * so reordering them changes the codes sent.
     */
    private final String[] mLossReasons = {"1、竞争力不足", "2、返回超时", "3、无广告或广告错误", "10001、其他"};

    public BiddingAdExchangeDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Light_NoActionBar);
        setContentView(R.layout.dialog_bidding_ad_exchange);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mSpinner = findViewById(R.id.spn_reason);
        mTvAdPrice = findViewById(R.id.tv_ad_price);
        mTvPriceLevel = findViewById(R.id.tv_price_level);
        mRadioGroup = findViewById(R.id.radio_group);
        mEtInput = findViewById(R.id.et_input_text);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Loss mode shows the reason spinner and treats the input as the winning
                // competitor's bid; win mode hides it and treats the input as the second-highest
                // bid.
                if (checkedId == R.id.btn_bidding_loss) {
                    mEtInput.setHint("竞争力不足时，其他竞胜方的出价");
                    initLossReason();
                    mSpinner.setVisibility(View.VISIBLE);
                    mBtnShowAd.setText("不展示广告");
                } else {
                    mEtInput.setHint("二价计费时第二名的出价（非二价将被忽略）");
                    mSpinner.setVisibility(View.GONE);
                    mBtnShowAd.setText("展示广告");
                }
            }
        });
        mBtnShowAd = findViewById(R.id.btn_show_ad);
        mRadioGroup.check(R.id.btn_bidding_win);
        mBtnShowAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBiddingResult();
                dismiss();
            }
        });

    }

    private void initLossReason() {
        // Builds the adapter once, on the first switch to loss mode; later switches keep the
        // user's earlier selection.
        if (mSpinner.getAdapter() == null) {
            mSpinner.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.item_simple_text, R.id.tv_text, mLossReasons));
            mSpinner.setSelection(0);
        }
    }

    private void sendBiddingResult() {
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.btn_bidding_loss) {
            // Positions 0, 1 and 2 become codes 1, 2 and 3; position 3 becomes 4 and is remapped
            // to 10001 just below.
            int lossReason = mSpinner.getSelectedItemPosition() + 1;
            // 第四项“其他”对应原因码10001
            if (lossReason == 4) {
                lossReason = 10001;
            }
            int otherPrice = getInputPrice();
            mBiddingAd.sendLossNotification(lossReason, otherPrice);
        } else {
            int secondaryBidPrice = getInputPrice();
            mBiddingAd.sendWinNotification(secondaryBidPrice);
        }
    }

    private int getInputPrice() {
        // Empty or non-numeric input, such as "12a" or a value beyond int range, yields 0; "150"
        // yields 150.
        int inputNum = 0;
        try {
            String input = mEtInput.getText().toString();
            if (!TextUtils.isEmpty(input)) {
                inputNum = Integer.parseInt(input);
            }
        } catch (NumberFormatException e) {

        }
        return inputNum;
    }

    public void setBiddingAd(IBiddingAd biddingAd) {
        mBiddingAd = biddingAd;
        // Each call replaces the target ad and both labels, so the dialog can be pointed at
        // another ad.
        mTvAdPrice.setText("价格：" + biddingAd.getPrice());
        mTvPriceLevel.setText("价格标签：" + biddingAd.getPriceLevel());
    }

    public interface IBiddingAd {
        void sendLossNotification(int reason, int otherPrice);

        void sendWinNotification(int price);

        int getPrice();

        String getPriceLevel();
    }
}
