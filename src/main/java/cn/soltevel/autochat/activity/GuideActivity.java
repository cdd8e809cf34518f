package cn.soltevel.autochat.activity;

import android.view.View;

import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.base.BaseActivity;

/**
 * The pairing guide: one screen with the pairing rules, closed with back.
 */
public class GuideActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
