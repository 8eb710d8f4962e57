/*
 * An AI page that gives the earbud keys to AI tools while open.
 */
package com.dalnevo.smart.view.ai;

public class ChatGptAiActivity extends EarbudAiPageActivity {
}
