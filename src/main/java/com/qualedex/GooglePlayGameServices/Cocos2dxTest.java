/*
 * A minimal UtilActivity subclass whose onCreate only calls the base class.
 */
package com.qualedex.GooglePlayGameServices;

import android.os.Bundle;

import com.qualedex.utils.UtilActivity;

public class Cocos2dxTest extends UtilActivity {
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
}
}
