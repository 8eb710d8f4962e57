package com.dalnevo.smart.view.ai.trans;

import com.dalnevo.smart.view.ai.AiToolPageActivity;

public class TransTwoEarAiActivity extends AiToolPageActivity {
}
