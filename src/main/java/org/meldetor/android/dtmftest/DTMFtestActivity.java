/*
 * Plays DTMF tones from a single screen of buttons. onCreate inflates the layout, creates one
 * ToneGenerator on the system stream, looks up seventeen buttons and attaches a click listener to
 * each. Sixteen listeners start one tone each (digits 0 to 9, A to D, P and S), and the last one
 * stops playback. All listeners share the toneGenerator field, so the lifecycle order matters: the
 * generator is created in onCreate, stopped in onStop and released in onDestroy.
 */
package org.meldetor.android.dtmftest;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class DTMFtestActivity extends Activity {

	/**
	 * The button fields are only read inside onCreate to attach listeners; the listeners
	 * themselves never touch them.
	 */
	private Button mButton0;
	private Button mButton1;
	private Button mButton2;
	private Button mButton3;
	private Button mButton4;
	private Button mButton5;
	private Button mButton6;
	private Button mButton7;
	private Button mButton8;
	private Button mButton9;
	private Button mButtona;
	private Button mButtonb;
	private Button mButtonc;
	private Button mButtond;
	private Button mButtonp;
	private Button mButtons;
	private Button mButtonstop;
	/**
	 * The anonymous listeners read this field each time they are clicked, so it must be assigned
	 * before any listener can run, which onCreate ensures by creating it first.
	 */
	ToneGenerator toneGenerator ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // The second argument is the volume as a percentage of the maximum (0 to 100), so 80 plays
        // at four fifths of full volume on the system stream.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, 80);
        // No tone has been started yet, so this only leaves the new generator in its idle state.
        toneGenerator.stopTone();
        // Each field assumes the view in R.layout.main is a Button; a missing id returns null and
        // the setOnClickListener below throws.
        mButton0 = findViewById(R.id.button0);
        mButton1 = findViewById(R.id.button1);
        mButton2 = findViewById(R.id.button2);
        mButton3 = findViewById(R.id.button3);
        mButton4 = findViewById(R.id.button4);
        mButton5 = findViewById(R.id.button5);
        mButton6 = findViewById(R.id.button6);
        mButton7 = findViewById(R.id.button7);
        mButton8 = findViewById(R.id.button8);
        mButton9 = findViewById(R.id.button9);
        mButtona = findViewById(R.id.buttona);
        mButtonb = findViewById(R.id.buttonb);
        mButtonc = findViewById(R.id.buttonc);
        mButtond = findViewById(R.id.buttond);
        mButtonp = findViewById(R.id.buttonp);
        mButtons = findViewById(R.id.buttons);
        mButtonstop = findViewById(R.id.buttonstop);

        // Each listener passes one tone constant to the shared generator; the tone keeps sounding
        // until the stop button, onStop or onDestroy ends it.
        mButton0.setOnClickListener(   new View.OnClickListener() {
			public void onClick(View v) {
				toneGenerator.startTone(ToneGenerator.TONE_DTMF_0);
			}
		});
        
        mButton1.setOnClickListener(   new View.OnClickListener() {
			public void onClick(View v) {
				toneGenerator.startTone(ToneGenerator.TONE_DTMF_1);
			}
		});

        
		
        mButton2.setOnClickListener(   new View.OnClickListener() {
			public void onClick(View v) {
				toneGenerator.startTone(ToneGenerator.TONE_DTMF_2);
			}
		});

        mButton3.setOnClickListener(   new View.OnClickListener() {
			public void onClick(View v) {
				toneGenerator.startTone(ToneGenerator.TONE_DTMF_3);
			}
		});

        mButton4.setOnClickListener(   new View.OnClickListener() {
			public void onClick(View v) {
				toneGenerator.startTone(ToneGenerator.TONE_DTMF_4);
			}
		});

        mButton5.setOnClickListener(   new View.OnClickListener() {
			public void onClick(View v) {
				toneGenerator.startTone(ToneGenerator.TONE_DTMF_5);
			}
		});

        mButton6.setOnClickListener(   new View.OnClickListener() {
			public void onClick(View v) {
				toneGenerator.startTone(ToneGenerator.TONE_DTMF_6);
			}
		});

        mButton7.setOnClickListener(   new View.OnClickListener() {
			public void onClick(View v) {
				toneGenerator.startTone(ToneGenerator.TONE_DTMF_7);
			}
		});

        mButton8.setOnClickListener(   new View.OnClickListener() {
			public void onClick(View v) {
				toneGenerator.startTone(ToneGenerator.TONE_DTMF_8);
			}
		});
        mButton9.setOnClickListener(   new View.OnClickListener() {
			public void onClick(View v) {
				toneGenerator.startTone(ToneGenerator.TONE_DTMF_9);
			}
		});
        mButtona.setOnClickListener(   new View.OnClickListener() {
			public void onClick(View v) {
				// The A to D listeners play the four extended keypad tones, which have no digit
				// button of their own.
				toneGenerator.startTone(ToneGenerator.TONE_DTMF_A);
			}
		});
        mButtonb.setOnClickListener(   new View.OnClickListener() {
			public void onClick(View v) {
				toneGenerator.startTone(ToneGenerator.TONE_DTMF_B);
			}
		});
        mButtonc.setOnClickListener(   new View.OnClickListener() {
			public void onClick(View v) {
				toneGenerator.startTone(ToneGenerator.TONE_DTMF_C);
			}
		});
        mButtond.setOnClickListener(   new View.OnClickListener() {
			public void onClick(View v) {
				toneGenerator.startTone(ToneGenerator.TONE_DTMF_D);
			}
		});
        mButtonp.setOnClickListener(   new View.OnClickListener() {
			public void onClick(View v) {
				// TONE_DTMF_P is the pound (#) key tone, and TONE_DTMF_S below is the star (*) key
				// tone.
				toneGenerator.startTone(ToneGenerator.TONE_DTMF_P);
			}
		});
        mButtons.setOnClickListener(   new View.OnClickListener() {
			public void onClick(View v) {
				toneGenerator.startTone(ToneGenerator.TONE_DTMF_S);
			}
		});
        mButtonstop.setOnClickListener(   new View.OnClickListener() {
			public void onClick(View v) {
				// This is the only control on screen that ends a playing tone.
				toneGenerator.stopTone();
			}
		});

	}
    /**
     * Stops any tone still sounding when the activity leaves the screen; a tone started with
     * startTone(int) has no duration and would otherwise keep playing. The ToneGenerator is
     * released in onDestroy, as a restarted activity plays on with it.
     */
    @Override
    public void onStop() { 
        toneGenerator.stopTone();
      super.onStop(); 
    } 

    @Override
    public void onDestroy() {
        // Releasing frees the generator's native resources; the field must not be used after this
        // call, so this stays as the last use before the activity is destroyed.
        toneGenerator.release();
        super.onDestroy();
    }
}
