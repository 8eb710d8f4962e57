/*
 * An AI page that gives the earbud keys to AI tools while open.
 */
package com.dalnevo.smart.view.ai.trans;

import com.dalnevo.smart.view.ai.EarbudAiPageActivity;

public class TransTwoEarAiActivity extends EarbudAiPageActivity {
}
