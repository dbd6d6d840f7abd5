/*
 * Defines named action values whose toString returns the label given at construction. The
 * constructor is private, so only this class can create values. SELECT_NOT_UNSELECT is exposed as
 * a public constant.
 */
package com.zebra.rfid.api3;

class StateUnawareAction
{
	public static final StateUnawareAction SELECT_NOT_UNSELECT = new StateUnawareAction("STATE_UNAWARE_ACTION_SELECT_NOT_UNSELECT", 0);

	private final String name;

	static
	{
		new StateUnawareAction("STATE_UNAWARE_ACTION_SELECT", 1);
		new StateUnawareAction("STATE_UNAWARE_ACTION_NOT_UNSELECT", 2);
		new StateUnawareAction("STATE_UNAWARE_ACTION_UNSELECT", 3);
		new StateUnawareAction("STATE_UNAWARE_ACTION_UNSELECT_NOT_SELECT", 4);
		new StateUnawareAction("STATE_UNAWARE_ACTION_NOT_SELECT", 5);
	}

	private StateUnawareAction ( String name, int ordinal )
	{
		this.name = name;
	}

	@Override
	public String toString ( )
	{
		return name;
	}
}
