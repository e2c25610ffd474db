/*
 * Lists province names from a string array resource and lets the user drill down into a city list.
 * Tapping any row except the first starts CityListActivity for request 1002, passing the row index
 * and the province name. When that child returns RESULT_OK, the city and two_name extras it sent
 * are copied into this activity's own result and the activity finishes, so the original caller
 * receives the choice in one step. The back arrow closes the screen without setting a result.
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

public class ProvinceListActivity extends BaseActivity implements View.OnClickListener {
    private List<String> provinceNames;
    private StringAdapter provinceAdapter;
    private ListView provinceListView;
    private ImageView backImage;
    private TextView titleView;

    private void initView() {
        backImage = (ImageView) findViewById(R.id.titleleft_iv);
        backImage.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("省份");
        provinceListView = (ListView) findViewById(R.id.listview);
        provinceNames = new ArrayList<String>();

        // Arrays.asList wraps the resource array in a fixed-size list. The adapter shows it in
        // resource order, so list positions match array indices.
        provinceNames = Arrays.asList(getResources().getStringArray(
                R.array.presidents_array));
        provinceAdapter = new StringAdapter(this,
                R.layout.row_text_big, provinceNames);
        provinceListView.setAdapter(provinceAdapter);

        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap that RapidTapGuard flags as rapid is dropped before any navigation.
                if (RapidTapGuard.isRapidTap()) {
                    return;
                }

                // Row 0 opens nothing. For row 3, position is sent as the string "3" and city as
                // the fourth name in the array.
                if (position != 0) {
                    Intent intent = new Intent(ProvinceListActivity.this, CityListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("position", position + "");
                    bundle.putString("city", provinceNames.get(position));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1002);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, or a cancel, are ignored and leave the province
        // list open.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            String city = data.getStringExtra("city");
            String two_name = data.getStringExtra("two_name");
            Intent intent = new Intent();

            intent.putExtra("city", city);
            intent.putExtra("two_name", two_name);
            setResult(RESULT_OK, intent);
            finish();


        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleleft_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView runs, because initView looks up its views by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_normal);
        initView();
    }
}
