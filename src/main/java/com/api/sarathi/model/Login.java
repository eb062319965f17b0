package com.api.sarathi.model;

/**
 * Reply to login and set password: the ResetPassword reply, whose result also carries the role.
 */
public class Login extends ResetPassword {
}
