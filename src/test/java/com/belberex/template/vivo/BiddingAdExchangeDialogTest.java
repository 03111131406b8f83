package com.belberex.template.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.belberex.template.vivo.splash.BiddingAdExchangeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J16: a caller reports the bidding result of its ad through the dialog. */
@RunWith(RobolectricTestRunner.class)
public class BiddingAdExchangeDialogTest {
    private final List<String> sent = new ArrayList<>();

    private final BiddingAdExchangeDialog.IBiddingAd ad = new BiddingAdExchangeDialog.IBiddingAd() {
        @Override
        public void sendLossNotification(int reason, int otherPrice) {
            sent.add("loss " + reason + " " + otherPrice);
        }

        @Override
        public void sendWinNotification(int price) {
            sent.add("win " + price);
        }

        @Override
        public int getPrice() {
            return 300;
        }

        @Override
        public String getPriceLevel() {
            return "A";
        }
    };

    private BiddingAdExchangeDialog open() {
        BiddingAdExchangeDialog dialog = new BiddingAdExchangeDialog(Robolectric.setupActivity(android.app.Activity.class));
        dialog.setBiddingAd(ad);
        dialog.show();
        return dialog;
    }

    private void send(BiddingAdExchangeDialog dialog, String price) {
        ((EditText) dialog.findViewById(R.id.et_input_text)).setText(price);
        dialog.findViewById(R.id.btn_show_ad).performClick();
    }

    @Test
    public void winSendsTypedPriceOrZero() {
        BiddingAdExchangeDialog dialog = open();
        assertEquals("价格：300", ((TextView) dialog.findViewById(R.id.tv_ad_price)).getText().toString());
        assertEquals("价格标签：A", ((TextView) dialog.findViewById(R.id.tv_price_level)).getText().toString());
        assertEquals("展示广告", ((Button) dialog.findViewById(R.id.btn_show_ad)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.spn_reason).getVisibility());
        send(dialog, "150");
        assertFalse(dialog.isShowing());
        send(open(), "");
        send(open(), "12a");
        assertEquals(List.of("win 150", "win 0", "win 0"), sent);
    }

    @Test
    public void lossSendsReasonCodeOfEachPosition() {
        for (int position = 0; position < 4; position++) {
            BiddingAdExchangeDialog dialog = open();
            ((RadioButton) dialog.findViewById(R.id.btn_bidding_loss)).performClick();
            Spinner reasons = dialog.findViewById(R.id.spn_reason);
            assertEquals(View.VISIBLE, reasons.getVisibility());
            reasons.setSelection(position);
            send(dialog, "90");
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("loss 1 90", "loss 2 90", "loss 3 90", "loss 10001 90"), sent);
    }
}
