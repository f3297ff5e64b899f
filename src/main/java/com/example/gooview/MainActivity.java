/*
 * Sets up a badge view driven by a GooViewListener touch listener, plus buttons that change its
 * number and show it again. The badge starts with text "10" and an Integer tag of 10. The first
 * button copies the edit field into both. The listener's disappear and reset callbacks keep their
 * super behaviour and add a long toast.
 */
package com.example.gooview;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.gooview.ui.GooViewListener;

public class MainActivity extends Activity {
	private Button btn;
	private Button btn2;
	private TextView point;
	private EditText edit;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goo_main);
		btn=findViewById(R.id.button1);
		btn2=findViewById(R.id.button2);
		point=findViewById(R.id.poit);
		edit=findViewById(R.id.edit);
		point.setText("10");
        // The tag holds the badge's value as an Integer next to its text, and the two only stay in
        // step when input parses.
        point.setTag(10);
		GooViewListener listener = new GooViewListener(this,point){

		
			@Override
			public void onDisappear(PointF mDragCenter) {
				// Calling super first lets the listener's own handling run before the toast.
				super.onDisappear(mDragCenter);
				Toast.makeText(MainActivity.this, "我消失了", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onReset(boolean isOutOfRange) {
				super.onReset(isOutOfRange);
				Toast.makeText(MainActivity.this, "我又弹回去了", Toast.LENGTH_LONG).show();
			}
			
			
		};
        point.setOnTouchListener(listener);
        btn.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            String number = MainActivity.this.edit.getText().toString();
            // Text is set before parsing, so non-numeric or empty input still appears in the badge while
            // the tag keeps its previous number.
            try{
            MainActivity.this.point.setText(number);
            // Integer.valueOf throws NumberFormatException for input such as "" or "12a", which is
            // caught below with a short toast.
            MainActivity.this.point.setTag(Integer.valueOf(number));
            }catch(NumberFormatException e){
            	Toast.makeText(MainActivity.this, "请填写数字", Toast.LENGTH_SHORT).show();
            }
          }
        });
        btn2.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            // Only visibility is restored here; text and tag keep whatever values they had.
            MainActivity.this.point.setVisibility(View.VISIBLE);
          }
        });
        
	}


}
