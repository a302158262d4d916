/*
 * Pairs a frame content with an integer type, which has no setter, and a state that starts at
 * TYPE_1 and changes through setState.
 */
package com.nd.commplatform.frame;

import com.nd.commplatform.widget.NdFrameInnerContent;

class FrameItem {

	public static final int TYPE_0 = 0;

	public static final int TYPE_1 = 1;

	public static final int TYPE_2 = 2;

	protected int type;

	protected NdFrameInnerContent content;

	protected int state;

	public FrameItem(int type, NdFrameInnerContent content) {
		super();
		this.type = type;
		this.content = content;
		// The initial state reuses the TYPE_1 value, 1, whatever type was passed in.
		state = TYPE_1;
	}

	public NdFrameInnerContent getContent() {
		return content;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getType() {
		return type;
	}

	public int getState() {
		return state;
	}

}
