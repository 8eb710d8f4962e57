/*
 * An AI tool page that shows only its manifest title, centered.
 */
package com.dalnevo.smart.view.ai.voicenotes;

import com.dalnevo.smart.view.ai.AiToolPageActivity;

public class VoiceNoteActivity extends AiToolPageActivity {
}
