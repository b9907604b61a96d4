package com.solvavo.api.db;

public interface IKonySQLCursor {
}
