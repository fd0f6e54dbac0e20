/*
 * Holds one row of a ReminderSetView list: a type code that AdapterItemClickListener branches on,
 * plus the row's title and info text.
 */
package com.tallatix.reminder;

class AdapterItem {

	final ReminderSetView owner;

	String title;
	String info;
	
	int type;
	
	AdapterItem(ReminderSetView owner, int type, String title, String info) {
		this.owner = owner; 
		this.title = title;
		this.info = info;
		this.type = type;
	}
	
}
