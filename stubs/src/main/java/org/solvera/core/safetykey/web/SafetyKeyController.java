// Stand-in for the Solvera platform library: hands out a session's safety key (bskeyid) and its image captcha (_session_captcha_, and _captcha_ that the class certificate search reads).
package org.solvera.core.safetykey.web;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.security.SecureRandom;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.core.safetykey.service.ISafetyKeyInHttpSession;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("org.solvera.core.safetykey.web.SafetyKeyController")
public class SafetyKeyController {

	private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

	private final SecureRandom random = new SecureRandom();

	@Autowired
	@Qualifier("org.solvera.core.safetykey.service.impl.SafetyKeyInHttpSessionImpl")
	private ISafetyKeyInHttpSession safetyKeyInHttpSession;

	@RequestMapping("/safetykey/getKey")
	public String getKey(HttpServletRequest request, Model model) {
		model.addAttribute("bskeyid", safetyKeyInHttpSession.generateKey(request.getSession()));
		return "";
	}

	/** a PNG of four characters, which the session keeps as _session_captcha_ and as _captcha_ */
	@RequestMapping("/safetykey/captcha")
	public void captcha(HttpServletRequest request, HttpServletResponse response) throws IOException {
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			code.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
		}
		request.getSession().setAttribute("_session_captcha_", code.toString());
		request.getSession().setAttribute("_captcha_", code.toString());
		BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 80, 30);
		g.setColor(Color.DARK_GRAY);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
		g.drawString(code.toString(), 10, 23);
		g.dispose();
		response.setContentType("image/png");
		ImageIO.write(image, "png", response.getOutputStream());
	}
}
