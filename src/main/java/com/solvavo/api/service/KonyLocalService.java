package com.solvavo.api.service;

public class KonyLocalService {
}
