/*
 * An empty subclass that makes Cocos2dxActivity available under this name.
 */
package com.qualedex.utils;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UtilActivity extends Cocos2dxActivity {
}
