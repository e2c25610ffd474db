/*
 * Shows a list of city names for one region and returns the user's choice. onCreate sets the
 * layout and then calls initView. initView reads a "position" extra and uses it to pick one of the
 * string-array resources through loadCityArray, then shows that list in a ListView. It also stores
 * a "city" extra to pass back unchanged. A tap on any row except the first returns the city extra
 * and the tapped name as RESULT_OK and closes the screen. The back image closes the screen without
 * setting a result.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.StringAdapter;
import com.elvovel.chatroom.base.BaseActivity;
import com.elvovel.chatroom.util.RapidTapGuard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityListActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleTv;
    private ImageView backIv;
    private ListView listView;
    /**
     * loadCityArray may replace this reference with a list backed by a resource array, so the
     * adapter must be built only after that call.
     */
    private List<String> items;
    private StringAdapter adapter;
    /**
     * Copied from the launch intent and returned unchanged under "city" with the selection.
     */
    private String cityName;

    private void initView() {

        backIv = (ImageView) findViewById(R.id.titleleft_iv);
        backIv.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("城市");

        // 顯示字串清單ListView
        listView = (ListView) findViewById(R.id.listview);

        // An empty list that remains in place when the position extra is missing, is not a number,
        // or falls outside 0 to 34.
        items = new ArrayList<String>();

        positionExtra = getIntent().getStringExtra("position");
        // Integer.valueOf throws NumberFormatException for a null or non-numeric extra. The empty
        // catch then leaves the list empty. For example, "abc" produces an empty screen.
        try {
            loadCityArray(Integer.valueOf(positionExtra));
        } catch (Exception e) {

        }
        cityName = getIntent().getStringExtra("city");

        // The adapter receives whichever list is in items at this point, and the click handler
        // reads from that same list.
        adapter = new StringAdapter(this, R.layout.row_text_big, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(
                    AdapterView<?> parent, View view, int position, long id
            ) {
                // Taps that come too quickly and taps on the first row return without a result, so
                // the screen stays open.
                if (RapidTapGuard.isRapidTap() || position == 0) {
                    return;
                }

                // The row index is used directly as the list index, so row 3 returns items.get(3).
                twoName = items.get(position);
                Intent data = new Intent();
                data.putExtra("city", cityName);
                data.putExtra("two_name", twoName);
                // The extras carry the region's "city" value together with the tapped name under
                // "two_name".
                setResult(RESULT_OK, data);

                finish();
            }
        });
    }

    /**
     * Maps an index from 0 to 34 to the matching string-array resource. For example, 2 loads
     * presidents_array2. Arrays.asList returns a fixed-size list backed by the resource array.
     */
    private void loadCityArray(int parems) {
        switch (parems) {
            case 0:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array0));
                break;
            case 1:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array1));
                break;
            case 2:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array2));
                break;
            case 3:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array3));
                break;
            case 4:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array4));
                break;
            case 5:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array5));
                break;
            case 6:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array6));
                break;
            case 7:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array7));
                break;
            case 8:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array8));
                break;
            case 9:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array9));
                break;
            case 10:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array10));
                break;
            case 11:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array11));
                break;
            case 12:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array12));
                break;
            case 13:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array13));
                break;
            case 14:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array14));
                break;
            case 15:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array15));
                break;
            case 16:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array16));
                break;
            case 17:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array17));
                break;
            case 18:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array18));
                break;
            case 19:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array19));
                break;
            case 20:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array20));
                break;
            case 21:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array21));
                break;
            case 22:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array22));
                break;
            case 23:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array23));
                break;
            case 24:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array24));
                break;
            case 25:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array25));
                break;
            case 26:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array26));
                break;
            case 27:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array27));
                break;
            case 28:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array28));
                break;
            case 29:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array29));
                break;
            case 30:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array30));
                break;
            case 31:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array31));
                break;
            case 32:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array32));
                break;
            case 33:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array33));
                break;
            case 34:
                items = Arrays.asList(getResources().getStringArray(R.array.presidents_array34));
                break;

            // Any other index leaves items as it was, which is the empty list set in initView.
            default:
                break;
        }


    }

    /**
     * Stays null until a valid row is tapped, and is set from the tapped row just before the
     * result is returned.
     */
    private String twoName;
    /**
     * Holds the raw "position" extra, which loadCityArray receives only after it has been parsed
     * to an integer.
     */
    private String positionExtra;

    @Override
    public void onClick(View v) {
        // Only the back image has this activity set as its click listener, and a tap on it
        // finishes the screen with no result set.
        switch (v.getId()) {
            case R.id.titleleft_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById call there searches
        // this content view.
        setContentView(R.layout.activity_list_normal);
        initView();

    }

}
