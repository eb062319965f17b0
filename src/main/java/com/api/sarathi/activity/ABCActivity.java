/*
 * Shows the stored record count on screen, then prints the current time and the time one hour
 * later to standard output, both in year:month:day:hour:minute form.
 */
package com.api.sarathi.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.api.sarathi.R;
import com.api.sarathi.databinding.ActivityAbcBinding;
import com.api.sarathi.util.DataBaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ABCActivity extends AppCompatActivity {

    ActivityAbcBinding binding;
    DataBaseHelper db;
    ArrayList<String> records = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_abc);
        init();
    }

    private void init() {
        db = new DataBaseHelper(this);
        // The count is read from the database helper once, at creation, and the label is not
        // updated anywhere else in this class.
        binding.count.setText("count -" + db.getDataCount());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
        String formattedDate = simpleDateFormat.format(new Date()); // current time

        Date date = new Date();
        long timeMilli = date.getTime();
        // Adds 3,600,000 ms, so 23:30 becomes 00:30 and the formatter moves the day part forward
        // as needed.
        timeMilli = timeMilli + (1*60*60*1000); // hour * min * sec * milis add 1 hour
        date.setTime(timeMilli);
        String afterHourTime = simpleDateFormat.format(date); // formatted time

        System.out.println("current-"+formattedDate+" , after hour- "+afterHourTime);
    }
}
