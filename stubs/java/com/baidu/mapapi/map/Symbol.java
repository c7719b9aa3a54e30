// Stand-in for the Baidu map SDK's Symbol: how a Graphic is drawn (colour, line width).
package com.baidu.mapapi.map;

public class Symbol {
	Color lineColor;
	int lineWidth;

	public void setLineSymbol(Color color, int width) {
		lineColor = color;
		lineWidth = width;
	}

	public class Color {
		public int red, green, blue, alpha;
	}
}
