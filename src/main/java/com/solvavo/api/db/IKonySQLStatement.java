package com.solvavo.api.db;

public interface IKonySQLStatement {
}
