package com.solvavo.api.ui;

public class KonyCustomWidget {
}
