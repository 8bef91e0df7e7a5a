/*
 * Stand-in for the ad and points SDK's callback interface (not the real SDK): the two answers to a
 * points query or a spend.
 */
package com.baiduapp;

public interface UpdatePointsListener {

	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
