package com.velroto.mobilapp.veritabani.activeandroid;

/**
 * The database file has a newer schema version than this build knows.
 */
public class InvalidDatabaseVersionException extends RuntimeException {
}
