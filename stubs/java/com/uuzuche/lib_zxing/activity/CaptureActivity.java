// Plain stand-in for the scanner library's CaptureActivity (com.uuzuche.lib_zxing.activity), written for this
// project: no camera; the code is typed into an EditText (android.R.id.edit) and the button android.R.id.button1
// (确定) returns RESULT_OK with the extras "result_type" (1 = read, 2 = nothing typed) and "result_string".
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫一扫");
        final EditText input = new EditText(this);
        input.setId(android.R.id.edit);
        input.setHint("输入二维码/条形码内容");
        Button ok = new Button(this);
        ok.setId(android.R.id.button1);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = input.getText().toString().trim();
                Intent data = new Intent();
                data.putExtra("result_type", code.isEmpty() ? 2 : 1);
                data.putExtra("result_string", code);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(input, new LinearLayout.LayoutParams(-1, -2));
        root.addView(ok, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
    }
}
