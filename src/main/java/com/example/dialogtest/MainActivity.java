/*
 * Collects a name, phone and email through a chain of alert dialogs. A button tap opens an input
 * dialog. Its positive button copies the three fields into activity fields and then calls ensure,
 * which builds a summary dialog from them. Only when all three are non-empty does the summary
 * offer a positive button leading to tip's final dialog. ensure reads the fields, so it must run
 * after they are set.
 */
package com.example.dialogtest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class MainActivity extends Activity {
	private Button button;
	/**
	 * insertDialog's handler writes these and ensure reads them; they are null until the first
	 * confirm.
	 */
	private String name,phone,email;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_main);
		button=findViewById(R.id.button);
		
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				insertDialog();
				
			}
		});
	}
	
	 public void insertDialog() {  
	        AlertDialog.Builder builder=new AlertDialog.Builder(this);  
	        builder.setTitle("\u0237\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2");  
	        // The handler captures this view as final so it can read the EditTexts after the user
	        // confirms.
	        final View view=LayoutInflater.from(this).inflate(R.layout.dialog_insert, null);  
	        builder.setView(view);
	        builder.setPositiveButton("\u0237\ufffd\ufffd", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// An empty EditText yields an empty string here, not null, so ensure's length
					// checks only ever see strings.
					name=((EditText)view.findViewById(R.id.name)).getText().toString();
					phone=((EditText)view.findViewById(R.id.phone)).getText().toString();
					email=((EditText)view.findViewById(R.id.email)).getText().toString();
					ensure();
				}
			});
	  
	        builder.show();
	 }
	        
	 public void ensure(){
		 AlertDialog.Builder builder=new AlertDialog.Builder(this);
		 builder.setTitle("\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2\ufffd\ufffd\u02be");
		 // One empty field makes isOK false; for example, name "A", phone "" and email "b" gives
		 // false.
		 boolean isOK=(name.length()==0 || phone.length()==0 ||email.length()==0)?false:true;
			
		 String head=isOK?"\ufffd\ufffd\u0237\ufffd\ufffd\ufffd\ufffd\u03f5\ufffd\ufffd\ufffd\ufffd\u03e2\ufffd\ufffd":"\ufffd\ufffd\u03f5\ufffd\ufffd\ufffd\ufffd\u03e2\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
		 builder.setMessage(head+"\n\n\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"+name+"\n\ufffd\u7ef0\ufffd\ufffd"+phone+"\n\ufffd\ufffd\ufffd\u48fa"+email);
		
		 // Without this button an incomplete entry can only be dismissed, so tip is reached only
		 // when all fields are filled.
		 if(isOK){
			 builder.setPositiveButton("\u0237\ufffd\ufffd", new DialogInterface.OnClickListener() {
				 
				@Override
				public void onClick(DialogInterface dialog, int which) {
					tip();
				}
			});	
		 }
		
		
		builder.setNegativeButton("\u0221\ufffd\ufffd", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		builder.show();
		 
	 }
	 public void tip(){
		 AlertDialog.Builder builder=new AlertDialog.Builder(this);
		 builder.setTitle("\u0237\ufffd\ufffd");
		 builder.setMessage("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0773\u0279\ufffd\ufffd\ufffd");
			
		 builder.setPositiveButton("\u0237\ufffd\ufffd", new DialogInterface.OnClickListener() {
				@Override
   				public void onClick(DialogInterface dialog, int which) {
   					dialog.dismiss();
   					
   				}
   				
   				});
		 
		 builder.show();
	 }

}
