package com.tallatix.model;

/**
 * A pojo class to handle random notifications
 *
 */
class RandomNotification {
	String title;
	String content;
	String picture;
}
