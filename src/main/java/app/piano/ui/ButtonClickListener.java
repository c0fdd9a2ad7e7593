package app.piano.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrevex.realpianoteacher.social.feature.postdetail.PianoPostDetailActivity;

/**
 * Captures one button's views and values when it is bound. The fields are final, so every click
 * sends the same set.
 * It is the send button of the comment screen (PianoPostDetailActivity), holding what a new
 * comment needs.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final TextView thirdLabel;
    public final TextView firstLabel;
    public final ProgressBar progressBar;
    public final TextView secondLabel;
    public final String firstText;
    public final int number;
    public final PianoPostDetailActivity screen;
    public final EditText input;
    public final String secondText;
    public final LinearLayoutManager layoutManager;

    public ButtonClickListener(PianoPostDetailActivity screen, TextView firstLabel, String firstText, String secondText, int number, ProgressBar progressBar, TextView secondLabel, TextView thirdLabel, LinearLayoutManager layoutManager, EditText input) {
        this.screen = screen;
        this.firstLabel = firstLabel;
        this.firstText = firstText;
        this.secondText = secondText;
        this.number = number;
        this.progressBar = progressBar;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.layoutManager = layoutManager;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        // Passes the fields in constructor order, with the clicked view added last.
        screen.handleClick(firstLabel, firstText, secondText, number, progressBar, secondLabel, thirdLabel, layoutManager, input, view);
    }
}
