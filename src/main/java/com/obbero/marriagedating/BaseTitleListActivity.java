/*
 * UnityActivity subclass that adds a public ListView field and gives empty bodies to both abstract
 * hooks, so its own onCreate sets no content view and loads no data.
 */
package com.obbero.marriagedating;

import android.os.Bundle;
import android.widget.ListView;

/**
 * 带有列表的基类
 */
public class BaseTitleListActivity extends UnityActivity {

    public ListView mList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
    }

    @Override
    protected void setContentAndTitleId() {
        
    }

    @Override
    protected void dataInit() {
        
    }

}
