/*
 * Collects a first name, last name, email address and comment from a form and hands them to an
 * email app as a prefilled message. onCreate binds the four fields and the submit button through
 * initilize. Each button tap copies the trimmed field texts into the String fields before
 * validation reads them. validation stops at the first missing or malformed value and shows one
 * toast. Only when every check passes does sendMail build the send intent, open a chooser and
 * close the screen.
 */
package com.tellato.garmelia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garmelia.R;

public class Contactus extends Activity
 {
	EditText f_name,l_name,user_email_id,lv_ur_cmnt;
	String first_name,last_name,user_id,comment;
	Button btn_sbmt; 
	 @Override
	protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_contactus);
			getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar_background)));
			getActionBar().setDisplayHomeAsUpEnabled(true);
		// The title is set here only above KITKAT. Older versions keep the default title.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) 
			{
			getActionBar().setTitle("Get In Touch");
			}
			// Must run before the listener is attached, because btn_sbmt is null until initilize
			// assigns it.
			initilize();
			btn_sbmt.setOnClickListener(new View.OnClickListener() 
			{
			@Override
			public void onClick(View v)
			{
			// Values are read at tap time and trimmed, so a field holding only spaces counts as
			// empty in validation.
			first_name=f_name.getText().toString().trim();
			last_name=l_name.getText().toString().trim();
			user_id=user_email_id.getText().toString().trim();
			comment=lv_ur_cmnt.getText().toString().trim();
			validation();
			}
			});
		}
		private void initilize()
		{
		f_name=(EditText)findViewById(R.id.et_fname_cntct);
		l_name=(EditText)findViewById(R.id.et__lname_cntct);
		user_email_id=(EditText)findViewById(R.id.et_email_cntct);
		lv_ur_cmnt=(EditText)findViewById(R.id.et_lv_cmnt_cntct);
		btn_sbmt=(Button)findViewById(R.id.btn_cntct);
		}
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) 
	    {
	    	// Both the Up arrow and ab_menu navigate to this activity's declared parent. With no
	    	// break they fall into default, so super still runs for every item.
	    	switch(item.getItemId()) 
	    	{
	    	case android.R.id.home:
	    	case R.id.ab_menu:
	    	NavUtils.navigateUpFromSameTask(this);
	    			default:
	    	break;
	    	}
	    	return super.onOptionsItemSelected(item);
	    }
			   
	 @Override
	public boolean onCreateOptionsMenu(Menu menu) 
			{ 
	    	return super.onCreateOptionsMenu(menu);
	    	  }
        /**
         * Checks run in form order and report only the first failure. For example, an empty first
         * name shows its toast even when every other field is blank, and sendMail is reached only
         * after all five checks pass.
         */
        public void validation()
        {
    		if(first_name.equals(""))
    		{
    		ShowToast("Please Enter First Name");
    		}
    		else
    		{
    			if(last_name.equals(""))
        		{
        		ShowToast("Please Enter Last Name");
        		}
        		else
        		{
        			if(user_id.equals(""))
            		{
            		ShowToast("Please Enter Email Id");
            		}
        			else
        			{
        				// Reached only with a non-empty address, so this toast means the text
        				// failed the platform email pattern, such as "name@" with no domain.
        				if (!isValidEmail()) 
        				{
        				ShowToast("Please Enter Valid Email Id");
        				}
        				else
        				{
        					if(comment.equals(""))
            				{
            				ShowToast("Please Enter Comment");
            				}
            				else
            				{
            				sendMail();
              		        }
        				}
        			}
        		}
    		}
    	    }
        private boolean isValidEmail() 
        {
        	return Patterns.EMAIL_ADDRESS.matcher(user_id).matches();
        }
protected void sendMail() 
        {
        Log.i("Send email", "");
        String[] TO = {"support@company.example"};
        String[] CC = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "GarmeLia: Get In Touch");
        // The body carries the checked name and email above the comment.
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Name " + first_name + " " + last_name + "\n" + "Email Id " + user_id + "\n" + comment);
        try 
        {
        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        // Closes the form only once the chooser has started. If no app can handle the intent, the
        // exception skips this line and the typed text stays on screen.
        finish();
        Log.i("Finished sending email...", "");
        }
        catch (ActivityNotFoundException ex) 
        {
        Toast.makeText(Contactus.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
        }

public void ShowToast(String message)
{
	Toast.makeText(Contactus.this, message, Toast.LENGTH_SHORT).show();
}
}
