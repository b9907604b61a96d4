package com.solvavo.hybrid;

public class KonyHybridJSInterface {
}
